import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

/**
 * Placeholder art of the buttons that show only an icon: each drawable below is its plain shape in its colour (a
 * circle; the 48dp art a rounded square) with the word for what the button does cut out of it, so that the letters
 * stay readable under a tint. Drawn at 3x into res/drawable-xxhdpi (the same dp size as the 1x art it replaces), in
 * two colours (the shape's and transparent) with DejaVu Sans Bold, the app's own font file.
 * Run from the project's root: java tools/ButtonWords.java
 */
public class ButtonWords {
    static final String[][] ART = {
        // drawable, its colour (as before), its size in dp, the word
        {"ic_home_new", "8e24aa", "24", "Home"},
        {"ic_basket_new", "e53935", "24", "Basket"},
        {"ic_receipt", "546e7a", "24", "Orders"},
        {"ic_profile_new", "00897b", "24", "Profile"},
        {"ic_left_arrow", "8e24aa", "24", "Back"},
        {"ic_back", "e53935", "24", "Back"},
        {"ic_arrow_right_next", "e53935", "24", "Next"},
        {"ic_arrow_more", "8e24aa", "24", "Open"},
        {"ic_search", "e53935", "24", "Search"},
        {"icon_basket_black", "43a047", "24", "Basket"},
        {"ic_close", "1c1c1c", "24", "Close"},
        {"ic_close_white", "ffffff", "24", "Close"},
        {"ic_x", "1c1c1c", "24", "Close"},
        {"ic_plus", "e41332", "24", "Add"},
        {"ic_plus_menu", "e41332", "24", "Add"},
        {"ic_circle_plus", "e41332", "24", "Add"},
        {"ic_minus", "8f8f8a", "24", "Minus"},
        {"ic_minus_menu", "8f8f8a", "24", "Minus"},
        {"ic_circle_minus", "8f8f8a", "24", "Remove"},
        {"ic_favourite_heart", "e41332", "24", "Heart"},
        {"ic_unfavourite_heart", "bbbbbb", "24", "Heart"},
        {"ic_white_heart", "ffffff", "24", "Heart"},
        {"ic_star", "bbbbbb", "24", "Star"},
        {"ic_star_filled", "ffc107", "24", "Star"},
        {"ic_edit", "00acc1", "24", "Edit"},
        {"ic_edit_profile", "546e7a", "24", "Edit"},
        {"ic_delete", "fc353a", "24", "Delete"},
        {"ic_remove_card", "fc353a", "48", "Remove"},
        {"ic_show_password", "555555", "24", "Hide"},
        {"ic_hide_password", "bbbbbb", "24", "Show"},
        {"ic_password_hide_2", "bbbbbb", "24", "Show"},
        {"ic_info", "6d4c41", "24", "Info"},
        {"ic_map_zoom", "5e35b1", "24", "Zoom"},
        {"ic_flash", "039be5", "24", "Flash"},
        {"ic_menu", "e53935", "24", "Menu"},
        {"ic_send_message", "3949ab", "24", "Send"},
        {"icon_attach", "546e7a", "24", "Attach"},
        {"ic_chat_camera", "f4511e", "24", "Photo"},
        {"ic_google", "4285f4", "24", "Google"},
    };
    static final int SCALE = 3;

    public static void main(String[] args) throws Exception {
        Path res = Path.of("src/main/res");
        Font bold = Font.createFont(Font.TRUETYPE_FONT, res.resolve("font/montserrat_bold_font.ttf").toFile());
        Files.createDirectories(res.resolve("drawable-xxhdpi"));
        for (String[] art : ART) {
            int colour = Integer.parseInt(art[1], 16);
            int size = Integer.parseInt(art[2]) * SCALE;
            boolean round = size == 24 * SCALE;
            Shape shape = round ? new Ellipse2D.Double(0, 0, size, size)
                : new RoundRectangle2D.Double(0, 0, size, size, size / 3.0, size / 3.0);
            Area area = new Area(shape);
            area.subtract(new Area(word(bold, art[3], size, round)));
            byte[] r = {0, (byte) (colour >> 16)}, g = {0, (byte) (colour >> 8)}, b = {0, (byte) colour};
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_BINARY,
                new IndexColorModel(1, 2, r, g, b, 0));
            Graphics2D graphics = image.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setColor(new Color(colour));
            graphics.fill(area);
            graphics.dispose();
            Files.deleteIfExists(res.resolve("drawable/" + art[0] + ".png"));
            ImageIO.write(image, "png", res.resolve("drawable-xxhdpi/" + art[0] + ".png").toFile());
        }
    }

    /** The word's outline, as wide as the shape allows with a margin, centred; long words are narrowed a little. */
    static Shape word(Font font, String word, int size, boolean round) {
        FontRenderContext context = new FontRenderContext(null, true, true);
        TextLayout probe = new TextLayout(word, font.deriveFont(100f), context);
        Rectangle2D box = probe.getOutline(null).getBounds2D();
        double margin = size * 0.08;
        double height = size * 0.36;                       // the word at most this tall
        double width = round ? Math.sqrt(size * size - height * height) - 2 * margin : size - 2 * margin;
        double scaleY = Math.min(height / box.getHeight(), width / box.getWidth() / 0.8);
        double scaleX = Math.min(scaleY, width / box.getWidth());
        AffineTransform transform = new AffineTransform();
        transform.translate(size / 2.0, size / 2.0);
        transform.scale(scaleX, scaleY);
        transform.translate(-box.getCenterX(), -box.getCenterY());
        return transform.createTransformedShape(probe.getOutline(null));
    }
}
