package org.ispeech.error;

/**
 * Stand-in for the speech SDK's NoNetworkException.
 */
public class NoNetworkException extends Exception {
}
