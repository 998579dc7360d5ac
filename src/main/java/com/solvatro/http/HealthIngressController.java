/*
 * Answers GET on the root path with the plain text OK.
 */
package com.solvatro.http;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HealthIngressController {

	@GetMapping("/")
	public String ok() {
		return "OK";
	}
}
