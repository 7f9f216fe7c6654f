/*
 * Offers reset, release and level calls, each with an empty body, so calling them does nothing.
 */
package app.hooks;

public class ActionHandler {

  public void reset () { }
  
  public void release () { }
  
  public void setLevel(int level) { }
}
