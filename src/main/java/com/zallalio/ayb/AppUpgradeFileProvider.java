package com.zallalio.ayb;

import androidx.core.content.FileProvider;

/**
 * Empty FileProvider subclass, so all behaviour comes from FileProvider.
 */
public class AppUpgradeFileProvider extends FileProvider
{
}
