/*
 * Represents a type known to be not-null while keeping its underlying delegate, and prints as
 * "delegate & Any". Factory.createIfPossible is the entry point: it returns an existing wrapper
 * unchanged, returns null when the type needs no wrapping, or else simplifies the type, makes it
 * non-nullable and wraps it. Nullability and attribute changes go through makeNullable and
 * replaceAttributes, which either drop the wrapper or rebuild it with the stored flag carried
 * along.
 */
package types.nonnull

import descriptors.TypeParameterDescriptor
import impl.TypeParameterImpl
import markers.NotNullTypeMarker

/**
 * Wrapper для `T` тип параметров или flexible-type'ов вида `T & Any`, `T! & Any`.
 * */
class NotNullTypeWrapper private constructor(
    override val delegate: SimpleType, private val markedNullable: Boolean,
) : CoursesListState(), ActionResults, NotNullTypeMarker {

    /**
     * This holds when the delegate's constructor is r_2 or its descriptor is a type parameter,
     * which are the first two tests isWrappable applies.
     */
    override val isSpecial: Boolean get() = delegate.constructor is kotlin.reflect.jvm.internal.impl.types.checker.r_2 ||
            delegate.constructor.declarationDescriptor is TypeParameterDescriptor

    override fun isMarkedNullable(): Boolean = false

    override fun withNullability(nullable: Boolean): UnwrappedType = makeNullable(nullable)

    override fun withAttributes(newAttributes: MapperData): UnwrappedType = replaceAttributes(newAttributes)

    /**
     * Asking for nullable returns the delegate made nullable, with the wrapper dropped; asking for
     * non-null returns this wrapper unchanged.
     */
    override fun makeNullable(nullable: Boolean): SimpleType = if (nullable) delegate.makeNullable(nullable) else this

    override fun replaceAttributes(newAttributes: MapperData): SimpleType =
        NotNullTypeWrapper(delegate.replaceAttributes(newAttributes), markedNullable)

    fun extractSpecialType(): SimpleType = delegate

    override fun replaceDelegate(delegate: SimpleType): NotNullTypeWrapper = NotNullTypeWrapper(delegate, markedNullable)

    override fun refineType(replacement: KotlinType): KotlinType =
        EmptyItemBinding.makeNotNull(replacement.unwrap(), markedNullable)

    override fun toString(): String = "$delegate & Any"

    companion object Factory {

        /**
         * Создаёт обёртку для [type] или возвращает null, если тип не должен быть обернут.
         *
         *  @param type - исходный тип
         *  @param checkCustomTypeParameter - проверять nullability параметров-типов; значение сохраняется в обёртке
         *  @param forceWrapping - иногда мы хотим обернуть аргумент без проверки
         * */
        fun createIfPossible(
            type: UnwrappedType,
            checkCustomTypeParameter: Boolean = false,
            forceWrapping: Boolean = false,
        ): NotNullTypeWrapper? {
            return when {
                // An existing wrapper is returned as is, so wrapping never nests.
                type is NotNullTypeWrapper -> type
                !forceWrapping && !type.needsWrapping(checkCustomTypeParameter) -> null
                else -> {
                    // For a flexible type, this asserts that both bounds share one constructor
                    // before the type is simplified to a single type.
                    if (type is FlexibleType) assert(type.lowerBound.constructor == type.upperBound.constructor)
                    NotNullTypeWrapper(type.simplify().makeNullable(false), checkCustomTypeParameter)
                }
            }
        }

        private fun UnwrappedType.isWrappable(): Boolean =
            (constructor is kotlin.reflect.jvm.internal.impl.types.checker.r_2
                    || constructor.declarationDescriptor is TypeParameterDescriptor
                    || this is kotlin.reflect.jvm.internal.impl.types.checker.i_2
                    || this is StubType)

        private fun UnwrappedType.needsWrapping(checkCustomTypeParameter: Boolean): Boolean {
            if (!isWrappable()) return false

            // A stub type skips the type-parameter checks below and is wrapped only when
            // TypeChecks reports it nullable.
            if (this is StubType)
                return TypeChecks.isNullable(this)

            // Параметр-тип, который ещё не инициализирован, оборачивается всегда
            val typeParameterDescriptor = constructor.declarationDescriptor as? TypeParameterImpl
            if (typeParameterDescriptor != null && !typeParameterDescriptor.isInitialized())
                return true

            // With checkCustomTypeParameter set, a type parameter is wrapped only if it is
            // nullable; otherwise the decision falls to the final check.
            if (checkCustomTypeParameter && constructor.declarationDescriptor is TypeParameterDescriptor)
                return TypeChecks.isNullable(this)

            return !kotlin.reflect.jvm.internal.impl.types.checker.s_2.a.a(this)
        }
    }
}
