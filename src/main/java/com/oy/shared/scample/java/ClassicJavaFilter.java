/*
 * A servlet filter that prints each lifecycle call to standard output and, for every request it
 * intercepts, writes the current date and time into the response itself.
 */
package com.oy.shared.scample.java;

import java.io.IOException;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ClassicJavaFilter implements Filter {
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// The container calls init once before any doFilter call and destroy once after the last;
		// here both only log.
		System.out.println("> ClassicJavaFilter: init()");
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		System.out.println("> ClassicJavaFilter: doFilter()");
		// answers the request itself; the chain is not continued
		response.getWriter().write("> The time now is " + new Date());
	}

	@Override
	public void destroy() {
		System.out.println("> ClassicJavaFilter: destroy()");
	}
}
