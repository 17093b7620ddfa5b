package app.bind;

/**
 * Section field that also exposes a payload StateFlow and a ConfirmationIntent as meta.
 */
public interface ScreenState extends SectionField {
    flows.StateFlow getPayload();

    ConfirmationIntent getMeta();
}
