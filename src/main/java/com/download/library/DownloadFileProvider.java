package com.download.library;

import androidx.core.content.FileProvider;

/**
 * Adds no behaviour; it exists as its own provider type over FileProvider.
 */
public class DownloadFileProvider extends FileProvider {
}
