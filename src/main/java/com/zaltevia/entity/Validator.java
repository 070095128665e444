package com.zaltevia.entity;

import com.google.a.a.a.a.a.a_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checks only fields declared by the runtime class itself; inherited fields are not examined.
 */
public class Validator {

	/**
	 * Use reflection to check that every declared field not annotated with
	 * <code>@Optional</code> is not <code>null</code>.
	 * 
	 * @param input the object to validate
	 * @return always <code>true</code>; an invalid field throws a RuntimeException
	 */
	public static boolean validate(Object input) {
		Logger log = Logger.getAnonymousLogger();
		long start = System.nanoTime();
		// Get fields of class that are declared in that class
		for (Field field : input.getClass().getDeclaredFields()) {
			// Synthetic fields are skipped so only fields written in the source are checked.
			if (field.isSynthetic()) {
				continue;
			}
			Annotation[] annot = field.getAnnotations();
			boolean optional = false;
			for (Annotation a : annot) {
				if (a.annotationType() == Optional.class) {
					optional = true;
				}
			}
			if (!optional) {
				try {
					// The first null required field throws, so the fields after it go unchecked.
					field.setAccessible(true);
					if (field.get(input) == null) {
						throw new RuntimeException(input.getClass().getName()+"#"+field.getName()+" is invalid"); 
					}
					// Check if the field needs to be further validated
					if (!field.getType().isPrimitive()
							&& field.getType().getName()
									.startsWith("com.zaltevia.entity")) {
						validate(field.get(input));
					}

				} catch (IllegalAccessException e) {
					a_2.a(e);
					throw new RuntimeException(e);
				}
			}
		}

		// Logs the time taken for validation
		log.log(Level.INFO,
				"Validation time taken :" + (System.nanoTime() - start) / 1000
						+ "micro seconds");

		return true;
	}
}
