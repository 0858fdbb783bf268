// Stand-in for Google's User Messaging Platform form error (not served by Maven Central).
package com.google.android.ump;

/**
 * Lacks the real getErrorCode and getMessage.
 */
public class FormError { }
