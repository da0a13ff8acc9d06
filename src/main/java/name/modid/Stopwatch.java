/*
 * Common entry point that only logs a load message; its LOGGER is also used by the client config
 * code for warnings.
 */
package name.modid;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stopwatch implements ModInitializer {
	public static final String MOD_ID = "stopwatch";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Loaded Stopwatch.");
	}
}
