/*
 * Keeps a player's pet IDs as lines of a text file. Each public async operation loads the list,
 * edits it in memory, and writes the whole list back through the same future chain. Only the
 * single-thread executor runs loads, and saves run on whichever thread finishes the load.
 * saveOldPet is the one synchronous path and runs on the caller's thread.
 */
package com.lansavik.pickablepets.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayerPets {

    /**
     * Every load runs on this one thread and each save runs right after its load, so operations on
     * the same file happen one after another and no write overwrites another's changes.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();

    /**
     * The ID is added only if absent, so repeated calls leave one entry.
     */
    public static CompletableFuture<Void> addPetAsync(Path path, String petID) {
        return loadPetAsync(path)
                .thenCompose(pets -> {
                    if(!pets.contains(petID)) {
                        pets.add(petID);
                    }
                    return savePetAsync(path, pets);
                });
    }

    /**
     * This only adds server UUIDs, as strings, and never removes local entries. For example, file
     * [a] with server [a, b] becomes [a, b].
     */
    public static CompletableFuture<Void> syncPetsAsync(Path path, List<UUID> serverPets) {
        return loadPetAsync(path)
                .thenCompose(clientPets -> {
                    serverPets.forEach(serverPet -> {
                        if(!clientPets.contains(serverPet.toString())) {
                            clientPets.add(serverPet.toString());
                        }
                    });
                    return savePetAsync(path, clientPets);
                });
    }

    /**
     * newPet is appended whether or not oldPet was present.
     */
    public static CompletableFuture<Void> replacePetAsync(Path path, String oldPet, String newPet) {
        return loadPetAsync(path)
                .thenCompose(pets -> {
                    if(pets.contains(oldPet)) {
                        pets.remove(oldPet);
                    }
                    pets.add(newPet);
                    return savePetAsync(path, pets);
                });
    }

    public static CompletableFuture<Void> removePetAsync(Path path, String pet) {
        return loadPetAsync(path)
                .thenCompose(pets -> {
                    if(pets.contains(pet)) {
                        pets.remove(pet);
                    }
                    return savePetAsync(path, pets);
                });
    }

    public static CompletableFuture<Void> removeBrokenPetsAsync(Path path, List<String> broken) {
        return loadPetAsync(path)
                .thenCompose(pets -> {
                    // removeAll drops every occurrence of each broken ID.
                    pets.removeAll(broken);
                    return savePetAsync(path, pets);
                });
    }

    /**
     * Runnable::run makes the write happen on the thread that completes the load. The old file is
     * deleted first because CREATE alone does not truncate, so a shorter list would otherwise
     * leave old bytes at the end. An IOException is printed and the future still completes
     * normally.
     */
    private static CompletableFuture<Void> savePetAsync(Path file, List<String> pets) {
        return CompletableFuture.runAsync(() -> {
            try {
                Files.createDirectories(file.getParent());
                if(file.toFile().exists()) {
                    Files.delete(file);
                }
                Files.write(file, pets, StandardOpenOption.CREATE);
            } catch(IOException e) {
                e.printStackTrace();
            }
        }, Runnable::run);
    }

    public static void saveOldPet(String petId, Path path) {
        try {
            List<String> pets;
            if(Files.exists(path)) {
                pets = Files.readAllLines(path);
            } else {
                Files.createDirectories(path.getParent());
                pets = new ArrayList<>();
            }
            // An ID already present means nothing is written. Otherwise the list only grows, so
            // writing without truncating covers the old content.
            if(pets.contains(petId)) {
                return;
            }
            pets.add(petId);
            Files.write(path, pets, StandardOpenOption.CREATE);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file or a read error both yield a new empty ArrayList instead of a failed future.
     */
    public static CompletableFuture<List<String>> loadPetAsync(Path path) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                if(Files.exists(path)) {
                    return Files.readAllLines(path);
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }, EXECUTOR_SERVICE);
    }

}
