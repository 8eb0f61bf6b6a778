/*
 * Stores the votes cast for one option, matching players by their UUID string.
 */
package net.ralrifen.minecraft.skywars.game.vote;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.bukkit.entity.Player;

public class VoteSet {

    private final static int BASE_VOTE_VALUE = 1;
    private final Set<Vote> set = new HashSet<>();

    @Deprecated
    public void addVote(Vote vote) {
        set.add(vote);
    }

    /**
     * Each vote weighs 1 plus the extra value, so extraValue 2 stores a vote of 3 and extraValue 0
     * a plain vote of 1.
     */
    public void addVote(Player player, int extraValue) {
        set.add(new Vote(
                player.getUniqueId().toString(),
                BASE_VOTE_VALUE + extraValue
        ));
    }

    public Optional<Vote> getVote(Player player) {
        return set
                .stream()
                .filter(vote -> vote.getPlayerUUID().equals(player.getUniqueId().toString()))
                .findFirst();
    }

    public void removeVote(Player player) {
        getVote(player).ifPresent(set::remove);
    }

    /**
     * True only when exactly one stored vote carries the player's UUID.
     */
    public boolean hasVoted(Player player) {
        return set
                .stream()
                .filter(vote -> vote.getPlayerUUID().equals(player.getUniqueId().toString()))
                .count() == 1;
    }

    public int getVoteCount() {
        return set.size();
    }

    /**
     * Sums the vote weights, so votes of 1 and 3 give 4; an empty set gives 0.
     */
    public int getVoteValues() {
        if (getVoteCount() > 0) {
            return set
                    .stream()
                    .mapToInt(Vote::getValue)
                    .sum();
        }
        return 0;
    }
}
