/*
 * Immutable pair of a background color and a status image, with equality, hashing and text built
 * from both fields.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

public final class CardStatus {
    public final int backgroundColor;
    public final int statusImage;

    public CardStatus(int backgroundColor, int statusImage) {
        this.backgroundColor = backgroundColor;
        this.statusImage = statusImage;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CardStatus)) {
            return false;
        }
        CardStatus cardStatus = (CardStatus) object;
        return this.backgroundColor == cardStatus.backgroundColor && this.statusImage == cardStatus.statusImage;
    }

    @Override
    public final int hashCode() {
        // Adds 31 times the color hash to the image hash, so equal statuses hash alike; color 2
        // and image 5 give 2 × 31 + 5 = 67.
        return Integer.hashCode(this.statusImage) + (Integer.hashCode(this.backgroundColor) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("CardStatus(backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", statusImage=");
        // Produces text such as CardStatus(backgroundColor=2, statusImage=5).
        return sb.append(this.statusImage).append(')').toString();
    }
}
