package org.ispeech.error;

/**
 * Stand-in for the speech SDK's InvalidApiKeyException.
 */
public class InvalidApiKeyException extends Exception {
}
