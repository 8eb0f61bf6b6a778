/*
 * Checks the admin kit commands from start to finish: saving the held inventory as a kit, listing
 * kits, setting a kit's menu material and permission, and giving a kit. It also checks that
 * kits.yml is read back after a hand edit and a reload. The file's text is checked last, so what
 * the commands wrote is seen as YAML.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class KitsTest extends ServerTest {

    @Test
    void adminSavesListsGetsAndChangesKits() throws Exception {
        // Both kits are saved from the admin's inventory of an iron sword and five apples. Slot 2
        // holds the sword, so setmaterial takes IRON_SWORD from the held item. The diamond is
        // given after every save, so no kit contains it.
        String out = output("join admin op", "give admin IRON_SWORD", "give admin APPLE 5", "admin /sw setup kit set Guerrero",
                "admin /sw setup kit set Arquero kit.arquero", "admin /sw setup kit list", "hold admin 2",
                "admin /sw setup kit setmaterial Guerrero", "admin /sw setup kit setpermission Guerrero kit.guerrero",
                "admin /sw setup kit clearpermission Arquero", "admin /sw setup kit get Nadie", "give admin DIAMOND");
        // Renaming the key by hand shows that reload takes kit names from the file.
        editFile("plugins/Skywars/kits.yml", "Arquero:", "Arquera:");
        out += output("admin /sw reload", "admin /sw setup kit list", "admin /sw setup kit get guerrero", "look admin");
        assertTrue(out.contains("[admin] Kit 'Guerrero' guardado") && out.contains("[admin] Kit 'Arquero' guardado"), out);
        assertTrue(out.contains("[admin] Lista de kits:\n[admin] Guerrero\n[admin] Arquero"), out);
        assertTrue(out.contains("[admin] Kit 'Guerrero' guardado. En el selector de kits se verá el material: 'IRON_SWORD'"), out);
        assertTrue(out.contains("[admin] Kit \"Guerrero\"  guardado con permiso 'kit.guerrero'"), out);
        assertTrue(out.contains("[admin] El kit \"Arquero\"  ahora es escogible por cualquier usuario."), out);
        assertTrue(out.contains("[admin] El kit Nadie no existe!"), out);
        assertTrue(out.contains("[admin] Lista de kits:\n[admin] Guerrero\n[admin] Arquera"), out);
        // get is given a lower-case name and still finds Guerrero, while the message repeats the
        // name as it was typed.
        assertTrue(out.contains("[admin] Aquí tienes el kit \"guerrero\""), out);
        assertTrue(out.contains("[look]   2: IRON_SWORD x1\n[look]   3: APPLE x5"), out);
        // The look shows no diamond, so getting the kit left the inventory with only the kit's
        // items.
        assertFalse(out.contains("DIAMOND"), out);

        String kits = new String(Files.readAllBytes(new File(folder, "plugins/Skywars/kits.yml").toPath()), StandardCharsets.UTF_8);
        assertTrue(kits.contains("Guerrero:\n  material: IRON_SWORD\n  permission: kit.guerrero"), kits);
        // Arquero never had a material set, so it is stored with COAL. clearpermission leaves it
        // with an empty permission.
        assertTrue(kits.contains("Arquera:\n  material: COAL\n  permission: ''"), kits);
    }
}
