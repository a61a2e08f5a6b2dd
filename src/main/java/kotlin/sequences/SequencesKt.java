/*
 * Helpers that build lazy sequences and read them out: constrainOnce, generateSequence and
 * mapNotNull only wrap their inputs, and no element is produced until firstOrNull or toList drives
 * an iterator.
 */
package kotlin.sequences;

import kotlin.jvm.functions.Function0;
import androidx.room.TransactorKt$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public abstract class SequencesKt extends SequencesKt___SequencesKt {
    public static Sequence constrainOnce(Sequence sequence) {
        // A sequence that is already a ConstrainedOnceSequence is returned as is, so repeated
        // calls do not stack wrappers.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }

    public static Object firstOrNull(FilteringSequence filteringSequence) {
        FilteringSequence$iterator$1 iterator = new FilteringSequence$iterator$1(filteringSequence);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static Sequence generateSequence(Object seed, Function1 nextFunction) {
        // A null seed yields the shared EmptySequence; otherwise the seed is wrapped in a
        // Function0 and handed, with nextFunction, to GeneratorSequence.
        return seed == null ? EmptySequence.INSTANCE : new GeneratorSequence((Function0) () -> seed, nextFunction);
    }

    public static FilteringSequence mapNotNull(Sequence sequence, Function1 transform) {
        return new FilteringSequence(new TransformingSequence(sequence, transform), false, new TransactorKt$$ExternalSyntheticLambda0(5));
    }

    public static List toList(Sequence sequence) {
        Iterator<Object> it = sequence.iterator();
        // Empty, single and longer sequences get three different list kinds: EmptyList.INSTANCE,
        // listOf(next) or a fresh ArrayList; for elements a, b the loop adds a, reads b, adds b
        // and returns [a, b].
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        while (true) {
            arrayList.add(next);
            if (!it.hasNext()) {
                return arrayList;
            }
            next = it.next();
        }
    }
}
