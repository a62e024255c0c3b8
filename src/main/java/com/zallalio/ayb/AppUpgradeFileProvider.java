/*
 * Subclass of the support library FileProvider that adds no behaviour.
 */
package com.zallalio.ayb;

import android.support.v4.content.FileProvider;

public class AppUpgradeFileProvider extends FileProvider
{
}
