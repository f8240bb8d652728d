package com.alvotec.translatorturkishspanish;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
