/*
 * Has one flush call whose empty body makes it do nothing.
 */
package app.hooks;

public class FlushHandler {
  public void flush () { }
}
