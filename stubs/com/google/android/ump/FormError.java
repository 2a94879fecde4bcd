/*
 * Stand-in for the User Messaging Platform (consent SDK), which no registry here serves. Consent is
 * not required here: the consent information update succeeds, no form is shown, ads may be
 * requested and privacy options are not required.
 */
package com.google.android.ump;

public class FormError {
}
