package com.ai.bss.software;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * Starts the service; the services read through the "industry" and "iotApplicationType" caches.
 */
@SpringBootApplication
@EnableCaching
public class SoftwareApplication {

    public static void main(String[] args) {
        SpringApplication.run(SoftwareApplication.class, args);
    }
}
