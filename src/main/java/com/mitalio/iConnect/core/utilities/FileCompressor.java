package com.mitalio.iConnect.core.utilities;

/** Declared by FanSecondaryReportFragment, which compresses through FilePath.compressImage. */
public class FileCompressor {
}
