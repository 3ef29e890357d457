package com.download.library;

import base.content.provider.BaseFileProvider;

/**
 * Adds no behaviour; it exists as its own provider type over BaseFileProvider.
 */
public class DownloadFileProvider extends BaseFileProvider {
}
