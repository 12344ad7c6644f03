package com.evrivex.biodynamics.test;

import com.evrivex.biodynamics.utils.DensityUtil;

/**
 * The same dp to px conversion as DensityUtil, under the name CreateNoteActivity uses.
 */
public class ScreenUtil extends DensityUtil {
}
