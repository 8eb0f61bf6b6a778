package net.ralrifen.minecraft.skywars.game;

import lombok.Getter;
import lombok.Setter;

/**
 * Segundos que le quedan a la cuenta atrás de una partida
 */
@Getter
@Setter
public class Time {

    private int time;

    public Time(int time) {
        this.time = time;
    }
}
