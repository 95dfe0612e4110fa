/*
 * Inherits androidx FileProvider unchanged, as the app's own provider class.
 */
package com.ixnolio.uims.utils;

public class FileProvider extends androidx.core.content.FileProvider {

}
