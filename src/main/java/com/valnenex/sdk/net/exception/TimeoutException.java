/*
 * A checked exception with no message; it is separate from
 * `java.util.concurrent.TimeoutException`.
 */
package com.valnenex.sdk.net.exception;

public class TimeoutException extends Exception {
}
