/*
 * Stand-in for the Object Pascal model (com.gs.gapp.metamodel.objectpascal), which can't be had here.
 * Queries filter by kind and by visibility (PUBLIC: interface part, otherwise implementation part).
 */
package com.gs.gapp.metamodel.objectpascal;

import com.gs.gapp.metamodel.objectpascal.member.Method;
import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Unit extends ObjectPascalModelElement {

	private final String qualifiedName;
	private final List<Type> types = new ArrayList<>();
	private final List<Constant> constants = new ArrayList<>();
	private final List<Variable> variables = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();
	private final List<UnitUsage> unitUsages = new ArrayList<>();
	private final List<String> directivesBetweenUnitAndInterfaceSection = new ArrayList<>();
	private final List<String> initializationStatements = new ArrayList<>();
	private final List<String> finalizationStatements = new ArrayList<>();

	/** @param qualifiedName e.g. "App.Core"; the name is its last part, "Core" */
	public Unit(String qualifiedName) {
		super(qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1), null);
		this.qualifiedName = qualifiedName;
	}

	@Override
	protected void addChild(ObjectPascalModelElement child) {
		if (child instanceof Type) {
			types.add((Type) child);
		} else if (child instanceof Constant) {
			constants.add((Constant) child);
		} else if (child instanceof Variable) {
			variables.add((Variable) child);
		} else if (child instanceof Method) {
			methods.add((Method) child);
		} else if (child instanceof UnitUsage) {
			unitUsages.add((UnitUsage) child);
		} else {
			super.addChild(child);
		}
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public <T extends Type> Set<T> getTypes(Class<T> kind) {
		return select(types, kind, null);
	}

	public <T extends Type> Set<T> getTypes(Class<T> kind, TypeVisibility typeVisibility) {
		return select(types, kind, typeVisibility == TypeVisibility.GLOBAL);
	}

	public Set<Interface> getInterfaces() {
		return getTypes(Interface.class);
	}

	public Set<Constant> getConstantsWithPublicVisibility() {
		return getConstants(false, true);
	}

	public Set<Constant> getConstantsWithPrivateVisibility() {
		return getConstants(false, false);
	}

	public Set<Constant> getResourceStringsWithPublicVisibility() {
		return getConstants(true, true);
	}

	public Set<Constant> getResourceStringsWithPrivateVisibility() {
		return getConstants(true, false);
	}

	private Set<Constant> getConstants(boolean resourceStrings, boolean publicVisibility) {
		Set<Constant> result = select(constants, Constant.class, publicVisibility);
		result.removeIf(constant -> constant.isResourceString() != resourceStrings);
		return result;
	}

	public Set<Variable> getVariablesWithPublicVisibility() {
		return getVariables(true);
	}

	public Set<Variable> getVariablesWithPrivateVisibility() {
		return getVariables(false);
	}

	private Set<Variable> getVariables(boolean publicVisibility) {
		Set<Variable> result = select(variables, Variable.class, publicVisibility);
		result.removeIf(ThreadLocalVariable.class::isInstance);
		return result;
	}

	public Set<ThreadLocalVariable> getThreadLocalVariablesWithPublicVisibility() {
		return select(variables, ThreadLocalVariable.class, true);
	}

	public Set<ThreadLocalVariable> getThreadLocalVariablesWithPrivateVisibility() {
		return select(variables, ThreadLocalVariable.class, false);
	}

	/** @return the unit's routines */
	public Set<Method> getMethods() {
		return select(methods, Method.class, null);
	}

	public Set<Method> getMethodsWithPublicVisibility() {
		return select(methods, Method.class, true);
	}

	/** @return the methods of the unit's types and of the types nested in them */
	public Set<Method> getMethodsOfAllClasses() {
		Set<Method> result = new LinkedHashSet<>();
		addMethods(result, types);
		return result;
	}

	private static void addMethods(Set<Method> result, Collection<? extends Type> types) {
		for (Type type : types) {
			if (type instanceof OuterTypeI) {
				result.addAll(((OuterTypeI) type).getMethods());
				addMethods(result, ((OuterTypeI) type).getNestedTypes(Type.class));
			}
		}
	}

	public Set<UnitUsage> getUsesForInterface() {
		return select(unitUsages, UnitUsage.class, true);
	}

	public Set<UnitUsage> getUsesForImplementation() {
		return select(unitUsages, UnitUsage.class, false);
	}

	public List<String> getDirectivesBetweenUnitAndInterfaceSection() {
		return directivesBetweenUnitAndInterfaceSection;
	}

	public void addDirectivesBetweenUnitAndInterfaceSection(List<String> directives) {
		directivesBetweenUnitAndInterfaceSection.addAll(directives);
	}

	public List<String> getInitializationStatements() {
		return initializationStatements;
	}

	public List<String> getFinalizationStatements() {
		return finalizationStatements;
	}

	/** @param publicVisibility null for all, true for the interface part, false for the implementation part */
	private static <T> Set<T> select(Collection<? extends ObjectPascalModelElement> elements, Class<T> kind, Boolean publicVisibility) {
		Set<T> result = new LinkedHashSet<>();
		for (ObjectPascalModelElement element : elements) {
			if (kind.isInstance(element) && (publicVisibility == null || publicVisibility == (element.getVisibility() == VisibilityDirective.PUBLIC))) {
				result.add(kind.cast(element));
			}
		}
		return result;
	}
}
