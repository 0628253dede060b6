/*
 * Loads config.properties from the assets and copies its Basepath into HttpBizBase, which builds
 * every call's URL from it.
 */
package com.sq.core;

import com.sq.biz.http.HttpBizBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK's settings, shipped in the assets as SQNETSDK/config.properties.
 */
public class LoadConfigImpl {
	public static final String ConfigFile = "SQNETSDK/config.properties";

	public static void Init() {
		Properties config = new Properties();
		try (InputStream is = RENVONO_SDKInstace.Context.getAssets().open(ConfigFile)) {
			config.load(is);
		} catch (IOException e) {
			// If the file is missing, the empty Properties still reaches the next line, and
			// Basepath becomes null.
			e.printStackTrace();
		}
		HttpBizBase.Basepath = config.getProperty("Basepath");
	}
}
