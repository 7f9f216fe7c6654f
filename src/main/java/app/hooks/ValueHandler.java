/*
 * Takes update, clear and assign calls for values of type T; each body is empty and ignores its
 * arguments.
 */
package app.hooks;

public class ValueHandler<T> {
  
  public void update (boolean init, T newValue, T oldValue) { }
  
  public void clear () { }
  
  public void assign (boolean init, T newValue) { }
}
