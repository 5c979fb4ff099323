/*
 * A checked exception that adds nothing to Exception, so any method throwing it makes its callers
 * catch or declare it.
 */
package com.valnenex.sdk.zxing;

public class WriterException extends Exception {
}
