/*
 * Final download service whose body is empty, so every behavior comes from DownloadServiceBase.
 */
package com.elneto.mobile.download;

import download.DownloadServiceBase;

public final class ElneToDownloadService extends DownloadServiceBase {}
