package com.belranex.prilabex.drawdial.painter.java;

/**
 * Signals malformed input.
 */

public class InputFormatException extends EncoderException {
	/**
	 * Version Number for serialization 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a InputFormatException with no detail message.
	 */
	public InputFormatException() {
		// A catch of EncoderException also catches this, so catch this one first when malformed
		// input needs separate handling.
		super();
	}

	/**
	 * Constructs a InputFormatException with the specified detail message.
	 * @param message the detail message.
	 */
	public InputFormatException(String message) {
		super(message);
	}
}
