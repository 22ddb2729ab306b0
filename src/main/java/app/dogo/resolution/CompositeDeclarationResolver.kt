/*
 * Merges several DeclarationResolver instances into one by forwarding each call to every delegate
 * in list order. Collect methods pass the same result collection to each delegate, so
 * contributions pile up in delegate order. Name queries concatenate the delegates' lists, and
 * properties pass through each delegate's post-processing in turn. With no delegates, collect
 * methods add nothing, name lists come back empty and properties return unchanged.
 */
package app.dogo.resolution

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import names.Name
import properties.PropertyDescriptor
import resolver.ResolverContext

/**
 * Composes one or more declaration resolvers, delegating to each of them in order.
 */
class CompositeDeclarationResolver(inner: List<DeclarationResolver>) :
    DeclarationResolver {

    /**
     * The list is kept as given, and its order decides both the order of collected results and the
     * order in which properties are transformed.
     */
    private val delegates = inner

    override fun collectNestedClasses(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<ClassDescriptor>,
        c: ResolverContext
    ) {
        for (delegate in delegates) {
            delegate.collectNestedClasses(thisDescriptor, name, result, c)
        }
    }

    override fun postProcessProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        c: ResolverContext
    ): PropertyDescriptor {

        // The calls chain: with delegates A then B, the result is B's output for A's output, so B
        // sees whatever A changed.
        var processedProperty = propertyDescriptor

        for (delegate in delegates) {
            processedProperty = delegate.postProcessProperty(thisDescriptor, processedProperty, c)
        }

        return processedProperty
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor, c: ResolverContext): List<Name> {
        val functionNames = mutableListOf<Name>()
        // Names are not deduplicated: if two delegates both report a name, it appears twice in the
        // returned list.
        for (delegate in delegates) {
            functionNames.addAll(delegate.getFunctionNames(thisDescriptor, c))
        }
        return functionNames
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor, c: ResolverContext): List<Name> {
        val propertyNames = mutableListOf<Name>()
        for (delegate in delegates) {
            propertyNames.addAll(delegate.getPropertyNames(thisDescriptor, c))
        }
        return propertyNames
    }

    override fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<FunctionDescriptor>,
        c: ResolverContext
    ) {
        for (delegate in delegates) {
            delegate.collectFunctions(thisDescriptor, name, result, c)
        }
    }

    override fun getClassifierNames(thisDescriptor: ClassDescriptor, c: ResolverContext): List<Name> {
        val classifierNames = mutableListOf<Name>()
        for (delegate in delegates) {
            classifierNames.addAll(delegate.getClassifierNames(thisDescriptor, c))
        }
        return classifierNames
    }

    override fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<FunctionDescriptor>,
        c: ResolverContext
    ) {
        // Like the other collect methods, this adds to the caller's collection and returns
        // nothing.
        for (delegate in delegates) {
            delegate.collectProperties(thisDescriptor, name, result, c)
        }
    }

    override fun collectConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>, c: ResolverContext) {
        for (delegate in delegates) {
            // Each delegate appends its constructors to the one shared list after those of earlier
            // delegates.
            delegate.collectConstructors(thisDescriptor, result, c)
        }
    }
}
