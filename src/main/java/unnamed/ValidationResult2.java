/*
 * Value object pairing a status with a message; equality and hashing use both fields.
 */
package unnamed;

public final class ValidationResult2 {
    public final ValidationStatus status;
    public final String message;

    public ValidationResult2(ValidationStatus validationStatus, String str) {
        this.status = validationStatus;
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Statuses compare by identity; the message must be non-null, since equals and
            // hashCode call its methods.
            return (obj instanceof ValidationResult2) && this.status == ((ValidationResult2) obj).status && this.message.equals(((ValidationResult2) obj).message);
        }
        return true;
    }

    public final int hashCode() {
        // Hash is 31 times the status hash plus the message hash.
        return this.message.hashCode() + (this.status.hashCode() * 31);
    }

    public final String toString() {
        return "ValidationResult(status=" + this.status + ", message=" + this.message + ")";
    }
}
