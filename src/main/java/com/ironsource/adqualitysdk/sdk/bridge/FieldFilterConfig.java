package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class FieldFilterConfig extends FieldFilterBase {

    private Class fieldType;
    private int skipCount;
    private boolean exactType;
    private List<Class> excludedTypes = new ArrayList<>();

    public FieldFilterConfig() {
        reset();
    }

    @Override
    protected final void reset() {
        super.reset();

        fieldType = null;
        skipCount = 0;
        exactType = true;
        excludedTypes.clear();
    }


    /**
     * Set field type
     *
     * @param value Field type
     */
    public final void setFieldType(Class value) {
        fieldType = value;
    }


    /**
     * Get field type
     *
     * @return Field type
     */
    public final Class getFieldType() {
        return fieldType;
    }


    /**
     * Get number of matching fields to skip
     *
     * @return Skip count
     */
    public final int getSkipCount() {
        return skipCount;
    }


    /**
     * Does exact type required
     *
     * @return true if the field type must match exactly
     */
    public final boolean isExactType() {
        return exactType;
    }


    /**
     * Get excluded field types
     *
     * @return List of field types
     */
    public final List<Class> getExcludedTypes() {
        return excludedTypes;
    }


    public static final class FieldFilterBuilder extends BaseFilterSupport implements BridgeHandler {

        private static char gridSize = '\u0006';
        private static char[] table = {};

        private FieldFilterConfig config;


        public FieldFilterBuilder() {
            config = new FieldFilterConfig();
        }


        /**
         * Set field type
         *
         * @param cls Field type
         * @return FieldFilterBuilder instance
         */
        public final FieldFilterBuilder ofType(Class cls) {
            config.fieldType = cls;

            return this;
        }


        /**
         * Set number of matching fields to skip
         *
         * @param value Skip count
         * @return FieldFilterBuilder instance
         */
        private FieldFilterBuilder setSkipCount(int value) {
            config.skipCount = value;

            return this;
        }


        /**
         * Should return only exact typed fields
         *
         * @param value Exact type of field
         * @return FieldFilterBuilder instance
         */
        private FieldFilterBuilder setExactType(boolean value) {
            config.exactType = value;

            return this;
        }


        /**
         * Set required modifier of fields
         *
         * @param modifier Field modifier
         * @return FieldFilterBuilder instance
         */
        public final FieldFilterBuilder withRequiredModifiers(int modifier) {
            config.requiredModifiers |= modifier;

            return this;
        }


        /**
         * Set excluded modifier of fields
         *
         * @param modifier Field modifier
         * @return FieldFilterBuilder instance
         */
        public final FieldFilterBuilder withExcludedModifiers(int modifier) {
            config.excludedModifiers |= modifier;

            return this;
        }


        /**
         * Search fields inside superclasses
         *
         * @param value Search superclasses
         * @param depth Depth of superclasses
         * @return FieldFilterBuilder instance
         */
        private FieldFilterBuilder setSearchSuperclasses(boolean value, int depth) {
            config.searchSuperclasses = value;
            config.superclassDepth = depth;

            return this;
        }


        /**
         * Add excluded field type
         *
         * @param cls Excluded field type
         * @return FieldFilterBuilder instance
         */
        private FieldFilterBuilder addExcludedType(Class cls) {
            config.excludedTypes.add(cls);

            return this;
        }


        /**
         * Reset Config to default values
         *
         * @return FieldFilterBuilder instance
         */
        private FieldFilterBuilder reset() {
            config.reset();

            return this;
        }


        /**
         * Finish Field Filter build
         *
         * @return FieldFilterConfig instance
         */
        public final FieldFilterConfig build() {
            return config;
        }


        @Override
        public final Object dispatch(String command, List<Object> args, CallContext context) {
            int action = -1;

            // The command names are hidden strings, decoded for each comparison
            switch (command.hashCode()) {
                case 1423210564:
                    if (command.equals(decode((byte) (93 - Color.argb(0, 0, 0, 0)),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 21,
                            "").intern())) {
                        action = 4;
                    }
                    break;
                case 1067445448: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (command.equals(decode((byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 99),
                            TextUtils.getCapsMode("", 0, 0) + 15,
                            "").intern())) {
                        action = 6;
                    }
                    break;
                }
                case 391966482:
                    if (command.equals(decode((byte) (80 - AndroidCharacter.getMirror('0')),
                            21 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            "").intern())) {
                        action = 3;
                    }
                    break;
                case 387034026: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (command.equals(decode((byte) (43
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            18 - TextUtils.indexOf("", "", 0),
                            "").intern())) {
                        action = 5;
                    }
                    break;
                }
                case 108404047:
                    if (command.equals(decode((byte) (122 - Color.red(0)),
                            ExpandableListView.getPackedPositionType(0L) + 5,
                            "").intern())) {
                        action = 7;
                    }
                    break;
                case 94094958:
                    if (command.equals(decode((byte) (44 - Color.blue(0)),
                            5 - (ViewConfiguration.getEdgeSlop() >> 16),
                            "").intern())) {
                        action = 8;
                    }
                    break;
                case -216533736:
                    if (command.equals(decode((byte) (android.os.Process.getGidForName("") + 12),
                            10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            "").intern())) {
                        action = 1;
                    }
                    break;
                case -923635536:
                    if (command.equals(decode((byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 70),
                            View.combineMeasuredStates(0, 0) + 13,
                            "").intern())) {
                        action = 0;
                    }
                    break;
                case -1347544616:
                    if (command.equals(decode((byte) (108 - Color.argb(0, 0, 0, 0)),
                            18 - TextUtils.getCapsMode("", 0, 0),
                            "").intern())) {
                        action = 2;
                    }
                    break;
                default:
                    break;
            }

            switch (action) {
                case 0: return ofType(getArgument(args, 0, Class.class));
                case 1: return setSkipCount(getArgument(args, 0, Integer.class));
                case 2: return setExactType(getArgument(args, 0, Boolean.class));
                case 3: return withRequiredModifiers(getArgument(args, 0, Integer.class));
                case 4: return withExcludedModifiers(getArgument(args, 0, Integer.class));
                case 5: return setSearchSuperclasses(getArgument(args, 0, Boolean.class), args.size() > 1 ? getArgument(args, 1, Integer.class): -1);
                case 6: return addExcludedType(getArgument(args, 0, Class.class));
                case 7: return reset();
                case 8: return build();
                default: return null;
            }
        }


        // Decodes a string enciphered pairwise over a square character grid
        private static String decode(byte key, int length, String encoded) {
            if (encoded != null && encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (CipherState.lock) {
                char[] grid = table;
                char size = gridSize;
                char[] decoded = new char[length];
                if (length % 2 != 0) {
                    length--;
                    decoded[length] = (char) (chars[length] - key);
                }
                if (length > 1) {
                    CipherState.index = 0;
                    while (CipherState.index < length) {
                        CipherState.first = chars[CipherState.index];
                        CipherState.second = chars[CipherState.index + 1];
                        if (CipherState.first == CipherState.second) {
                            decoded[CipherState.index] = (char) (CipherState.first - key);
                            decoded[CipherState.index + 1] = (char) (CipherState.second - key);
                        } else {
                            CipherState.firstRow = CipherState.first / size;
                            CipherState.firstColumn = CipherState.first % size;
                            CipherState.secondRow = CipherState.second / size;
                            CipherState.secondColumn = CipherState.second % size;
                            if (CipherState.firstColumn == CipherState.secondColumn) {
                                CipherState.firstRow = (CipherState.firstRow + size - 1) % size;
                                CipherState.secondRow = (CipherState.secondRow + size - 1) % size;
                                int firstPos = CipherState.firstRow * size + CipherState.firstColumn;
                                int secondPos = CipherState.secondRow * size + CipherState.secondColumn;
                                decoded[CipherState.index] = grid[firstPos];
                                decoded[CipherState.index + 1] = grid[secondPos];
                            } else if (CipherState.firstRow == CipherState.secondRow) {
                                CipherState.firstColumn = (CipherState.firstColumn + size - 1) % size;
                                CipherState.secondColumn = (CipherState.secondColumn + size - 1) % size;
                                int firstPos = CipherState.firstRow * size + CipherState.firstColumn;
                                int secondPos = CipherState.secondRow * size + CipherState.secondColumn;
                                decoded[CipherState.index] = grid[firstPos];
                                decoded[CipherState.index + 1] = grid[secondPos];
                            } else {
                                int firstPos = CipherState.firstRow * size + CipherState.secondColumn;
                                int secondPos = CipherState.secondRow * size + CipherState.firstColumn;
                                decoded[CipherState.index] = grid[firstPos];
                                decoded[CipherState.index + 1] = grid[secondPos];
                            }
                        }
                        CipherState.index += 2;
                    }
                }
                result = new String(decoded);
            }
            return result;
        }
    }
}
