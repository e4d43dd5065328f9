package com.belranex.prilabex.drawdial.painter.java;

/**
 * Checked exception, so callers must catch or declare it. InputFormatException is a narrower kind
 * for malformed input.
 */
public class EncoderException extends Exception {
	/**
	 * Version Number for serialization 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a EncoderException with no detail message.
	 */
	public EncoderException() {
		super();
	}

	/**
	 * Constructs a EncoderException with the specified detail message.
	 * @param message the detail message.
	 */
	public EncoderException(String message) {
		super(message);
	}

	/**
	 * Constructs a EncoderException with the specified detail message.
	 * @param errno the step in which the error occurred.
	 * @param lineno the line number of the error.
	 * @param message the error message.
	 */
	public EncoderException(int errno, int lineno, String message) {
		super("In step: " + errno + " Error in line " + lineno + " : <" + message + ">");
	}

	/**
	 * Constructs a EncoderException with the specified cause.
	 * @param cause the cause (which is saved for later retrieval by 
	 * the Throwable.getCause() method).  (A null value is permitted,
	 * and indicates that the cause is nonexistent or unknown.)
	 */
	public EncoderException(Throwable cause) {
		// With a non-null cause, the detail message becomes cause.toString().
		super(cause);
	}

	/**
	 * Constructs a EncoderException with the specified detail message
	 * and cause.
	 * @param message the detail message.
	 * @param cause the cause (which is saved for later retrieval by 
	 * the Throwable.getCause() method).  (A null value is permitted,
	 * and indicates that the cause is nonexistent or unknown.)
	 */
	public EncoderException(String message, Throwable cause) {
		super(message, cause);
	}

}
