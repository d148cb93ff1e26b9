// Stand-in for Goldfinger (co.infinum.goldfinger), the fingerprint library: a device that can't be had here.
// It reports no fingerprint sensor, so canAuthenticate() is false and nothing is ever authenticated.
package co.infinum.goldfinger;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface Goldfinger {

    boolean canAuthenticate();

    void authenticate(PromptParams params, Callback callback);

    enum Reason { AUTHENTICATION_SUCCESS }

    enum Type { SUCCESS }

    interface Callback {
        void onError(Exception e);

        void onResult(Result result);
    }

    class Result {
        private final Type type;
        private final Reason reason;

        public Result(Type type, Reason reason) {
            this.type = type;
            this.reason = reason;
        }

        public Reason reason() {
            return reason;
        }

        public Type type() {
            return type;
        }
    }

    class PromptParams {
        PromptParams() {
        }

        public static class Builder {
            public Builder(FragmentActivity activity) {
            }

            public Builder title(String title) {
                return this;
            }

            public Builder description(String description) {
                return this;
            }

            public Builder negativeButtonText(String text) {
                return this;
            }

            public PromptParams build() {
                return new PromptParams();
            }
        }
    }

    class Builder {
        public Builder(Context context) {
        }

        public Builder logEnabled(boolean enabled) {
            return this;
        }

        /** A device without a fingerprint sensor. */
        public Goldfinger build() {
            return new Goldfinger() {
                @Override
                public boolean canAuthenticate() {
                    return false;
                }

                @Override
                public void authenticate(PromptParams params, Callback callback) {
                    callback.onError(new Exception("No fingerprint sensor"));
                }
            };
        }
    }
}
