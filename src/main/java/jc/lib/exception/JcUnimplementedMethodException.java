/*
 * Unchecked exception with a fixed message for methods that have no implementation. throwMe is a
 * shortcut that throws a new one.
 */
package jc.lib.exception;

public class JcUnimplementedMethodException extends UnsupportedOperationException {

	private static final long serialVersionUID = 2075433206621114934L;

	public static void throwMe() {
		throw new JcUnimplementedMethodException();
	}

	public JcUnimplementedMethodException() {
		super("This method is not implemented!");
	}
}
