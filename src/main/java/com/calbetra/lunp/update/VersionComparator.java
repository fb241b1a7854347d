/*
 * Orders dotted numeric version strings such as 1.2.10 part by part as integers. compare strips
 * spaces, treats null or empty input as 0 and rejects strings that do not match the built pattern.
 * It then compares corresponding parts numerically through NumericComparator, with missing
 * trailing parts counted as zero.
 */
package com.calbetra.lunp.update;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public final class VersionComparator implements Serializable, Comparator<String> {

	private final String separatorRegex = "[\\.]";
	private final String numberRegex = "[\\d]+";
	private final String versionRegex;
	
	private static final long serialVersionUID = 325360432889662321L;
	
	public VersionComparator() {
		// Field initializers run before this body, so both part patterns are already set. The
		// result accepts digit groups joined by single dots and rejects, for example, 1..2, 1.2.
		// or 1.2-beta.
		this.versionRegex = String.format("%s(?:%s%s)*", this.numberRegex, this.separatorRegex, this.numberRegex);
	}
	
	@Override
	public int compare(final String version1, final String version2) throws IllegalArgumentException {
		
		int comparison = 0;
		
		String va1 = "0";
		
		if (StringUtils.isNotEmpty(version1)) {
			va1 = version1.replace(" ", StringUtils.EMPTY);
		} 
		
		String va2 = "0";
		
		if (StringUtils.isNotEmpty(version2)) {
			va2 = version2.replaceAll(" ", StringUtils.EMPTY);
		}
		
		if (!va1.matches(this.versionRegex) || !va2.matches(this.versionRegex)) {
			throw new IllegalArgumentException(String.format("%s#compare: version[%s] cannot be compared with [%s]", this.getClass().getSimpleName(), va1, va2));
		}
		
		String[] thisParts = va1.split(this.separatorRegex);
		String[] thatParts = va2.split(this.separatorRegex);
		
		Comparator<String> numericComparator = new NumericComparator();
		
		// missing trailing parts count as zero
		for (int i = 0; i < (thisParts.length > thatParts.length ? thisParts.length : thatParts.length); i++) {
			
			comparison = numericComparator.compare(i >= thisParts.length ? "0" : thisParts[i], i >= thatParts.length ? "0" : thatParts[i]);
			
			if (comparison != 0) {
				break;
			}
			
		}
		
		return comparison;
	}
	
	private final class NumericComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			// BigInteger takes parts of any length and ignores leading zeros, so 1.01 equals 1.1.
			return new BigInteger(o1).compareTo(new BigInteger(o2));
		}
		
	}

}
