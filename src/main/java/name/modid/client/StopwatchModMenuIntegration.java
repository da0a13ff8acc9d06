/*
 * Hands Mod Menu a factory that opens StopwatchConfigScreen, passing in the screen it was opened
 * from as the parent.
 */
package name.modid.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class StopwatchModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return StopwatchConfigScreen::create;
    }
}
