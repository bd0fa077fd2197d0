/*
 * Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity 1.2+), for the
 * compiler only. The served PictureSelector (io.github.lucksiege:pictureselector) has an overload
 * PictureSelectionModel.forResult(ActivityResultLauncher), so javac needs this type to pick the
 * forResult(int) the app calls. The served androidx.activity 1.2+ can't be used here: it needs
 * lifecycle 2.3 and savedstate 1.1, whose resources Debian's aapt rejects. Nothing calls it.
 */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
