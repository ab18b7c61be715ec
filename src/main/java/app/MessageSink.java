/*
 * Defines a one-method contract for accepting an integer code with an untyped payload.
 */
package app;

public interface MessageSink {
   void deliver(int code, Object payload);
}
