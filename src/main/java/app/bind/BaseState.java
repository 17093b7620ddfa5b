/*
 * Empty abstract base that UI state types such as DropdownState extend.
 */
package app.bind;

public abstract class BaseState {}
