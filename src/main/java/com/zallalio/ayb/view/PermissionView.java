package com.zallalio.ayb.view;

/**
 * View of MainActivity.
 */
public interface PermissionView {
}
