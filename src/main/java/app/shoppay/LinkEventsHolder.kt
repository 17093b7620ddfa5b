/*
 * Holds the LinkEventsReporter as a plain public Java field.
 */
package app.shoppay

class LinkEventsHolder(@JvmField val linkEventsReporter: LinkEventsReporter)
