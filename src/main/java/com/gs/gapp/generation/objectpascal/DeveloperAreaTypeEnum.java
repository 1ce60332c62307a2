package com.gs.gapp.generation.objectpascal;

/**
 * The kinds of developer areas the writers open. Each id is a part of the ids of its areas in the
 * generated unit, so it must not change once files were generated with it.
 */
public enum DeveloperAreaTypeEnum {
	TYPE_IDENTIFIERS("typeIdentifiers"),
	ADDITIONAL_TYPES_IN_UNIT("additionalTypesInUnit"),
	ADDITIONAL_METHOD_IMPLEMENTATIONS("additionalMethodImplementations"),
	ADDITIONAL_INITIALIZATIONS_IN_UNIT("additionalInitializationsInUnit"),
	ADDITIONAL_FINALIZATIONS_IN_UNIT("additionalFinalizationsInUnit"),
	ADDITIONAL_PRIVATE_MEMBERS_IN_CLASS("additionalPrivateMembersInClass"),
	ADDITIONAL_STRICT_PRIVATE_MEMBERS_IN_CLASS("additionalStrictPrivateMembersInClass"),
	ADDITIONAL_PROTECTED_MEMBERS_IN_CLASS("additionalProtectedMembersInClass"),
	ADDITIONAL_STRICT_PROTECTED_MEMBERS_IN_CLASS("additionalStrictProtectedMembersInClass"),
	ADDITIONAL_PUBLIC_MEMBERS_IN_CLASS("additionalPublicMembersInClass"),
	ADDITIONAL_PUBLISHED_MEMBERS_IN_CLASS("additionalPublishedMembersInClass"),
	ADDITIONAL_MEMBERS_IN_RECORD("additionalMembersInRecord");
	
	private final String id;
	
	private DeveloperAreaTypeEnum(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
