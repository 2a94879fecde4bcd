package androidx.databinding;

/**
 * The binding component interface that a Gradle build generates for the app. No binding adapter
 * of the app needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
