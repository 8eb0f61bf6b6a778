/*
 * Counts weighted player votes over a fixed set of options, keeping one VoteSet per option. Each
 * player may hold only one vote across all options: addVote ignores players who already voted
 * anywhere, and removeVote clears a player from every option so they can vote again. Totals come
 * as vote counts per option or as summed weights, and getHighestVote picks the option with the
 * largest weight sum.
 */
package net.ralrifen.minecraft.skywars.game.vote;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class VoteMap<T> {
    private final HashMap<T, VoteSet> votos = new HashMap<>();
    private final Set<T> opciones;

    /**
     * Duplicate arguments collapse into one option, since the options are collected into a set.
     */
    public VoteMap(T... votosPosible) {
        opciones = Arrays.stream(votosPosible).collect(Collectors.toSet());
        opciones.forEach(valor -> votos.put(valor, new VoteSet()));
    }

    public void addVote(T voto, Player player, int valorAgregado) {
        // An option not given to the constructor throws instead of getting a new entry.
        if (!opciones.contains(voto))
            throw new InvalidParameterException("No existe ningun valor llamado así");
        if (!hasVoted(player)) {
            votos.get(voto).addVote(player, valorAgregado);
        }
    }

    public void removeVote(Player player) {
        opciones.forEach(option -> votos.get(option).removeVote(player));
    }
    public HashMap<T, Integer> getCount() {
        HashMap<T, Integer> count = new HashMap<>();
        opciones.forEach(valor -> count.put(
                valor,
                votos.get(valor).getVoteCount()
        ));
        return count;
    }
    public HashMap<T, Integer> getValues() {
        HashMap<T, Integer> count = new HashMap<>();
        opciones.forEach(valor -> count.put(
                valor,
                votos.get(valor).getVoteValues()
        ));
        return count;
    }
    public boolean hasVoted(Player player) {
        for (T valor: opciones) {
            if(votos.get(valor).hasVoted(player))
                return true;
        }
        return false;
    }

    public Optional<Vote> getVote(Player player) {
        if(hasVoted(player))
            for (T key: votos.keySet())
                if (votos.get(key).getVote(player).isPresent())
                    return votos.get(key).getVote(player);

        return Optional.empty();
    }

    /**
     * Only a strictly greater sum replaces the leader, so a tie keeps the option met first in set
     * order; when every sum is 0 the result is empty.
     */
    public Optional<T> getHighestVote() {
        int mayor = 0;
        T voto = null;
        for (T valor: opciones) {
            if(votos.get(valor).getVoteValues() > mayor) {
                mayor = votos.get(valor).getVoteValues();
                voto = valor;
            }
        }
        return Optional.ofNullable(voto);
    }

    public Set<T> getOptions() {
        return opciones;
    }

}
