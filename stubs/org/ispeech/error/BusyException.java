package org.ispeech.error;

/**
 * Stand-in for the speech SDK's BusyException.
 */
public class BusyException extends Exception {
}
