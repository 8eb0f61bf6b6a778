/*
 * Checks vanish and particle trails. Vanish needs its permission and hides the player from
 * everyone except those allowed to see vanished players. It is refused inside a game, a vanished
 * player cannot queue, hit or break blocks, and an op is vanished on joining. The particle menu
 * needs permissions, sets a trail that others see where the owner moves, and its Limpiar item
 * clears the trail.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VanishParticlesTest extends ServerTest {

    @Test
    void vanishHidesThePlayerFromThoseWhoCannotSeeOthers() {
        createArenas();
        // beto has no permission. ana gets the command and vanish permissions, and caro only the
        // permission to see vanished players.
        String out = output("join ana", "join beto", "join caro", "perm ana ralrifen.skywars.command.skywars",
                "perm ana ralrifen.skywars.command.skywars.vanish", "perm caro ralrifen.skywars.command.skywars.vanish.seeothers",
                "beto /sw vanish", "ana /sw vanish", "look ana", "look beto", "look caro");
        assertTrue(out.contains("[beto] No tienes permiso para hacer esto!"), out);
        assertTrue(out.contains("[ana] Vanish activado, nadie puede verte."), out);
        assertTrue(out.contains("[look] effect: INVISIBILITY 0 for "), out);
        // The line before caro's look ends beto's look, so beto has ana hidden. The next assertion
        // checks that caro has nothing hidden.
        assertTrue(out.contains("[look] hidden players: [ana]\n[look] caro in world"), out);
        assertFalse(out.substring(out.indexOf("[look] caro in world")).contains("hidden players"), out);

        // Turning vanish off shows ana to beto again.
        out = output("ana /sw vanish", "look beto", "join eva op");
        assertTrue(out.contains("[ana] Vanish desactivado, ahora todos pueden verte."), out);
        assertFalse(out.contains("hidden players"), out);
        assertTrue(out.contains("[eva] Entraste en vanish, nadie puede verte."), out);
    }

    @Test
    void vanishIsRefusedInAGameAndAVanishedPlayerCannotQueueHitOrBreak() {
        createArenas();
        joinArena("Isla", "beto", "caro");
        // While vanished, ana cannot queue for Isla but still enters the full Isla-1 by name. She
        // is placed ten blocks above the center in creative mode, and her hit and break change
        // nothing.
        String out = output("join ana", "perm ana ralrifen.skywars.command.skywars", "perm ana ralrifen.skywars.command.skywars.vanish",
                "perm beto ralrifen.skywars.command.skywars", "perm beto ralrifen.skywars.command.skywars.vanish",
                "beto /sw vanish", "ana /sw vanish", "ana /join Isla", "ana /join Isla-1", "hit ana beto", "break ana 0 63 0",
                "look ana", "look beto", "block Isla-1 0 63 0");
        assertTrue(out.contains("[beto] No puedes usar vanish dentro de una partida!"), out);
        assertTrue(out.contains("[ana] No puedes entrar a la cola estando en vanish!"), out);
        assertTrue(out.contains("[look] ana in Isla-1 at 0.0 74.0 0.0, CREATIVE"), out);
        assertTrue(out.contains("[look] beto in Isla-1 at 3.5 64.0 0.5, ADVENTURE, health 20.0"), out);
        assertTrue(out.contains("[look] block Isla-1 0 63 0: STONE"), out);
    }

    @Test
    void theParticleMenuSetsATrailThatFollowsThePlayerAndClearsIt() {
        createArenas();
        // ana holds slot 1, the effect item. Using it without the menu permission is refused, and
        // so is clicking HEART without the heart permission.
        String out = output("join ana", "join beto", "wait 1", "hold ana 1", "use ana", "perm ana ralrifen.skywars.inventory.particles", "use ana")
                + "\n" + clickItem("ana", "HEART");
        assertTrue(out.contains("[ana] No tienes permiso para hacer esto!\n[ana] No tienes permiso para hacer esto!"), out);

        out = output("perm ana ralrifen.skywars.particle.heart", "use ana") + "\n" + clickItem("ana", "HEART")
                + "\n" + output("move ana 2 64 2", "move ana 2 64 2", "wait 1", "look beto", "move ana 5 64 5", "move ana 5 64 5", "wait 1", "look beto");
        assertTrue(out.contains("[look] particle: HEART x4 at world 2.0 65.5 2.0"), out);
        assertTrue(out.contains("[look] particle: HEART x4 at world 5.0 65.5 5.0"), out);

        // After Limpiar, no particle appears even when ana moves.
        out = output("use ana") + "\n" + clickItem("ana", "Limpiar") + "\n" + output("move ana 3 64 3", "wait 1", "look beto");
        assertFalse(out.contains("particle:"), out);
    }
}
