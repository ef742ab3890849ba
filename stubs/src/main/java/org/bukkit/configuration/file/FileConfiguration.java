// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;

import org.bspfsystems.yamlconfiguration.configuration.MemoryConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration extends MemoryConfiguration {
    /**
     * Unlike Bukkit, this loads the file directly when constructed.
     */
    public FileConfiguration(File file) {
        YamlConfiguration.loadConfiguration(file).getValues(false).forEach(this::set);
    }
}
