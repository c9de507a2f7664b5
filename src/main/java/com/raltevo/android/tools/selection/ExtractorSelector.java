/*
 * Chooses which semantics extractor builds the map. Compatibility is checked once, at
 * construction, and stored; when it fails, every request gets the semantics extractor, otherwise
 * the caller's flag picks layout or semantics. Each getExtractor call returns a new instance.
 */
package com.raltevo.android.tools.selection;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.compose.ui.node.LayoutNode;

import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.raltevo.android.tools.extraction.BaseExtractor;
import com.raltevo.android.tools.layout.LayoutExtractor;
import com.raltevo.android.tools.masking2.ClassLocator;
import com.raltevo.android.tools.semantics.SemanticsExtractor;

import java.lang.reflect.Field;

public class ExtractorSelector {

    public static final Logger LOGGER = LogFactory.getLogger(ExtractorSelector.class);
    /**
     * Fixed for the life of the selector, since checkCompatibility runs only in the constructor.
     */
    public final boolean compatible;

    public ExtractorSelector() {
        this.compatible = checkCompatibility();
    }


    /**
     * Any type other than TYPE_LAYOUT yields a SemanticsExtractor.
     */
    public final BaseExtractor createExtractor(int type) {
        return (type == BaseExtractor.TYPE_LAYOUT) ?
                new LayoutExtractor() :
                new SemanticsExtractor();
    }

    public final int selectExtractorType(boolean useLayoutIfAvailable) {
        if (!isCompatible()) {
            LOGGER.log('i', "Current plugin version is incompatible, reverting to default Extractor");
            return BaseExtractor.TYPE_SEMANTICS;
        }

        return useLayoutIfAvailable ? BaseExtractor.TYPE_LAYOUT : BaseExtractor.TYPE_SEMANTICS;
    }

    @NonNull
    public BaseExtractor getExtractor(boolean useLayoutIfAvailable) {
        return createExtractor(selectExtractorType(useLayoutIfAvailable));
    }


    public boolean isCompatible() {
        return compatible;
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final boolean checkCompatibility() {
        Class<?> nodeSearchClass = ClassLocator.findClassByArity4();
        if (nodeSearchClass == null) {
            LOGGER.log('e', "Failed Fetching Node Object!");
            return false;
        }

        Class<?> semanticsSearchClass = ClassLocator.findClassByArity5();
        if (semanticsSearchClass == null) {
            LOGGER.log('e', "Failed Fetching Semantics Object!");
            return false;
        }

        Class<?> delegatingSearchClass = ClassLocator.findClassByArity6();
        if (delegatingSearchClass == null) {
            LOGGER.log('e', "Failed Fetching Delegating Object!");
            return false;
        }

        Field[] fields = LayoutNode.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType().equals(nodeSearchClass)) {
                return true;
            }
        }
        LOGGER.log('e', "Failed detecting nodes Field in LayoutNode class!");
        return false;
    }
}
